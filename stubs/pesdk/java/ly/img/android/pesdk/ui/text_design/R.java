// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.text_design.R (the SDK is not served by any registry here).
// The names the first commit's SDK files use; the stand-in ships none of these resources, so
// every id is 0 (they are stored, never looked up).
package ly.img.android.pesdk.ui.text_design;

public final class R {
	public static final class drawable {
		public static final int imgly_icon_text_design_blocks = 0;
		public static final int imgly_icon_text_design_blocks_condensed = 0;
		public static final int imgly_icon_text_design_blocks_light = 0;
		public static final int imgly_icon_text_design_celebrate = 0;
		public static final int imgly_icon_text_design_celebrate_simple = 0;
		public static final int imgly_icon_text_design_equal_width = 0;
		public static final int imgly_icon_text_design_equal_width_fat = 0;
		public static final int imgly_icon_text_design_masked = 0;
		public static final int imgly_icon_text_design_masked_badge = 0;
		public static final int imgly_icon_text_design_masked_speech_bubble = 0;
		public static final int imgly_icon_text_design_masked_speech_bubble_comic = 0;
		public static final int imgly_icon_text_design_multiline = 0;
		public static final int imgly_icon_text_design_particles = 0;
		public static final int imgly_icon_text_design_rotated = 0;
		public static final int imgly_icon_text_design_sunshine = 0;
		public static final int imgly_icon_text_design_watercolor = 0;
	}
	public static final class string {
		public static final int pesdk_common_title_aquamarinColor = 0;
		public static final int pesdk_common_title_blackColor = 0;
		public static final int pesdk_common_title_blueColor = 0;
		public static final int pesdk_common_title_goldColor = 0;
		public static final int pesdk_common_title_grayColor = 0;
		public static final int pesdk_common_title_greenColor = 0;
		public static final int pesdk_common_title_lightBlueColor = 0;
		public static final int pesdk_common_title_oliveColor = 0;
		public static final int pesdk_common_title_orangeColor = 0;
		public static final int pesdk_common_title_orchidColor = 0;
		public static final int pesdk_common_title_pinkColor = 0;
		public static final int pesdk_common_title_purpleColor = 0;
		public static final int pesdk_common_title_redColor = 0;
		public static final int pesdk_common_title_whiteColor = 0;
		public static final int pesdk_common_title_yellowColor = 0;
		public static final int pesdk_textDesign_asset_blocks = 0;
		public static final int pesdk_textDesign_asset_blocksCondensed = 0;
		public static final int pesdk_textDesign_asset_blocksLight = 0;
		public static final int pesdk_textDesign_asset_celebrate = 0;
		public static final int pesdk_textDesign_asset_celebrateSimple = 0;
		public static final int pesdk_textDesign_asset_equalWidth = 0;
		public static final int pesdk_textDesign_asset_equalWidthFat = 0;
		public static final int pesdk_textDesign_asset_masked = 0;
		public static final int pesdk_textDesign_asset_maskedBadge = 0;
		public static final int pesdk_textDesign_asset_maskedSpeechBubble = 0;
		public static final int pesdk_textDesign_asset_maskedSpeechBubbleComic = 0;
		public static final int pesdk_textDesign_asset_multiline = 0;
		public static final int pesdk_textDesign_asset_particles = 0;
		public static final int pesdk_textDesign_asset_rotated = 0;
		public static final int pesdk_textDesign_asset_sunshine = 0;
		public static final int pesdk_textDesign_asset_watercolor = 0;
	}
}
