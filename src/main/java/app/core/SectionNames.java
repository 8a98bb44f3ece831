/*
 * Maps a DNS section index from 0 to 3 to its short count label or to its display name, with
 * separate names for update messages. An index outside 0 to 3 throws
 * ArrayIndexOutOfBoundsException.
 */
package app.core;

/**
 * DNS消息各节的名称
 */
public final class SectionNames {

    private static final String[] COUNT_LABELS = {"qd", "an", "au", "ad"};
    private static final String[] SECTION_NAMES = {"QUESTIONS", "ANSWERS", "AUTHORITY RECORDS", "ADDITIONAL RECORDS"};
    private static final String[] UPDATE_SECTION_NAMES = {"ZONE", "PREREQUISITES", "UPDATE RECORDS", "ADDITIONAL RECORDS"};

    private SectionNames() {
    }

    public static String countLabel(int section) {
        // For example, 1 gives "an".
        return COUNT_LABELS[section];
    }

    public static String sectionName(int section) {
        return SECTION_NAMES[section];
    }

    public static String updateSectionName(int section) {
        return UPDATE_SECTION_NAMES[section];
    }
}
