package core.text.codec;

/**
 * The project hides its strings from a reader, and they stay hidden: decode hands its argument
 * back as given. It decodes nothing.
 */
public final class StringDecoder {

    public static String decode(String text) {
        return text;
    }
}
