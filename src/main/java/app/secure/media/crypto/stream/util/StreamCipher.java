package app.secure.media.crypto.stream.util;

/* The preview screen's name for the same cipher as lib.crypto.core.cipher.stream.util.StreamCipher. */
public class StreamCipher extends lib.crypto.core.cipher.stream.util.StreamCipher {
}
