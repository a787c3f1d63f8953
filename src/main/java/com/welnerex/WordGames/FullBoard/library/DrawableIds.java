/*
 * Gives the package's drawable resource ids short fixed names, so code can use them instead of
 * reaching into R. The values are read from R when the class is first loaded, so they always match
 * the built resources.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Drawable resource ids, taken from the generated R.
 */
final class DrawableIds {
	static final int board_square_layer_list = R.drawable.board_square_layer_list;
	static final int rack_tile_layer_list = R.drawable.rack_tile_layer_list;
	static final int rack_bg = R.drawable.rack_bg;
	static final int heatmap256x1 = R.drawable.heatmap256x1;
	static final int progress_horizontal = R.drawable.progress_horizontal;
	static final int seek_thumb = R.drawable.seek_thumb;
	static final int left_seek_bar_arrow = R.drawable.left_seek_bar_arrow;
	static final int right_seek_bar_arrow = R.drawable.right_seek_bar_arrow;
	static final int btn_default_small_y = R.drawable.btn_default_small_y;
	static final int btn_default_xsmall_y = R.drawable.btn_default_xsmall_y;
	static final int ic_menu_help = R.drawable.ic_menu_help;
	static final int ic_menu_info_details = R.drawable.ic_menu_info_details;
	static final int ic_menu_account_list = R.drawable.ic_menu_account_list;
}
