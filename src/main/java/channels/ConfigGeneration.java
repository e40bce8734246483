package channels;

/**
 * One configuration sent to the Flutter engine, numbered so that its acknowledgement can be
 * matched to it.
 */
public final class ConfigGeneration {

    public final int generation;

    public ConfigGeneration(int generation) {
        this.generation = generation;
    }
}
