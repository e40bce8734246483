package loader;

/**
 * A loader that hands the model to its converter. kind tells loaders of different data types
 * apart.
 */
public final class ConverterLoader implements Loader {

    public final Converter converter;
    public final int kind;

    public ConverterLoader(Converter converter, int kind) {
        this.converter = converter;
        this.kind = kind;
    }

    @Override
    public Object load(Object model) {
        return converter.convert(model);
    }
}
