/*
 * Lists the supported languages, each with the short code getLanguage returns, such as "en" for
 * ENGLISH or "tw" for TAIWAN.
 */
package app.util2;

public enum Language {
    ENGLISH("en"),
    SPANISH("es"),
    THAI("th"),
    KOREAN("ko"),
    JAPANESE("ja"),
    FRENCH("fr"),
    TAIWAN("tw"),
    INDONESIA("in"),
    PORTUGUESE("pt"),
    GERMAN("de"),
    ARABIC("ar"),
    TURKISH("tr");

    private final String lan;

    Language(String lan) { this.lan = lan; }
    public String getLanguage() { return lan != null ? lan : ""; }
}
