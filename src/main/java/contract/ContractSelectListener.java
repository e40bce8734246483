package contract;

/**
 * Receives the contract the user picked in a contract picker.
 */
public interface ContractSelectListener {

    void onContractSelected(ContractSelection contractSelection);
}
