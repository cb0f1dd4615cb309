/*
 * Stand-in for the machine translation and speech service behind translate/text and
 * translate/audio (see BackendServer): no such service can be had here, so a translation is the
 * text marked with the target language, and a voice snippet is described rather than recognised.
 */
package backend;

final class Translator {
    String translate(String text, String source, String target) {
        return "[" + target + "] " + text;
    }

    String transcribe(byte[] audio, String source) {
        return "(voice, " + audio.length + " bytes" + (source == null ? "" : ", " + source) + ")";
    }
}
