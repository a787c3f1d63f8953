/*
 * Integer identifiers for four array resources, which code elsewhere in the app looks up through
 * these constants.
 */
package com.welnerex.WordGames.FullBoard.library;

public final class ArrayResources {

    public static final int select_template_letter_array = 2131361792;
    public static final int social_post_templates_array = 2131361793;
    public static final int sort_type_names_array = 2131361794;
    public static final int word_list_names_array = 2131361795;

}
