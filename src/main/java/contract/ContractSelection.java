package contract;

/**
 * One futures contract in a contract picker: the name shown and the symbol it stands for.
 */
public final class ContractSelection {

    public final String name;
    public final String symbol;

    public ContractSelection(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }
}
