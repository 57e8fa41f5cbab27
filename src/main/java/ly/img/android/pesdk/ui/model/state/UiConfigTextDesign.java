package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This is the ui configuration of the text design tool.
 */
public class UiConfigTextDesign extends Settings<UiConfigTextDesign.Event> implements Parcelable {
  //region Fields
  private DataSourceIdItemList<TextDesignItem> textDesignList = new DataSourceIdItemList<>();
  private DataSourceArrayList<ColorItem> colorList = new DataSourceArrayList<>();
  /**
   * Null means the color is taken from colorList on the first call to getDefaultTextColor and then
   * kept, so later edits to colorList no longer change it.
   */
  private Integer defaultTextColor = null;
  /**
   * Null means the id of the first textDesignList entry is used. It is stored on first lookup, so
   * reordering the list afterwards has no effect.
   */
  private String defaultLayoutId= null;
  //endregion

  //region Constructor
  @SuppressWarnings("unchecked")
  public UiConfigTextDesign() {
    // Fifteen layouts are registered in a fixed order, because the first one becomes the default
    // layout whenever no default layout id is set.
    super(Event.class);

    textDesignList.add(new TextDesignItem("imgly_text_design_blocks",
        R.string.pesdk_textDesign_asset_blocks, ImageSource.create(R.drawable.imgly_icon_text_design_blocks)));
    textDesignList.add(new TextDesignItem("imgly_text_design_rotated",
        R.string.pesdk_textDesign_asset_rotated, ImageSource.create(R.drawable.imgly_icon_text_design_rotated)));
    textDesignList.add(new TextDesignItem("imgly_text_design_blocks_light",
        R.string.pesdk_textDesign_asset_blocksLight, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_light)));
    textDesignList.add(new TextDesignItem("imgly_text_design_equal_width",
        R.string.pesdk_textDesign_asset_equalWidth, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width)));
    textDesignList.add(new TextDesignItem("imgly_text_design_masked",
        R.string.pesdk_textDesign_asset_masked, ImageSource.create(R.drawable.imgly_icon_text_design_masked)));
    textDesignList.add(new TextDesignItem("imgly_text_design_celebrate",
        R.string.pesdk_textDesign_asset_celebrate, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate)));
    textDesignList.add(new TextDesignItem("imgly_text_design_sunshine",
        R.string.pesdk_textDesign_asset_sunshine, ImageSource.create(R.drawable.imgly_icon_text_design_sunshine)));
    textDesignList.add(new TextDesignItem("imgly_text_design_masked_badge",
        R.string.pesdk_textDesign_asset_maskedBadge, ImageSource.create(R.drawable.imgly_icon_text_design_masked_badge)));
    textDesignList.add(new TextDesignItem("imgly_text_design_blocks_condensed",
        R.string.pesdk_textDesign_asset_blocksCondensed, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_condensed)));
    textDesignList.add(new TextDesignItem("imgly_text_design_celebrate_simple",
        R.string.pesdk_textDesign_asset_celebrateSimple, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate_simple)));
    textDesignList.add(new TextDesignItem("imgly_text_design_equal_width_fat",
        R.string.pesdk_textDesign_asset_equalWidthFat, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width_fat)));
    textDesignList.add(new TextDesignItem("imgly_text_design_watercolor",
        R.string.pesdk_textDesign_asset_watercolor, ImageSource.create(R.drawable.imgly_icon_text_design_watercolor)));
    textDesignList.add(new TextDesignItem("imgly_text_design_particles",
        R.string.pesdk_textDesign_asset_particles, ImageSource.create(R.drawable.imgly_icon_text_design_particles)));
    textDesignList.add(new TextDesignItem("imgly_text_design_masked_speech_bubble",
        R.string.pesdk_textDesign_asset_maskedSpeechBubble, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble)));
    textDesignList.add(new TextDesignItem("imgly_text_design_masked_speech_bubble_comic",
        R.string.pesdk_textDesign_asset_maskedSpeechBubbleComic, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble_comic)));
    textDesignList.add(new TextDesignItem("imgly_text_design_multiline",
        R.string.pesdk_textDesign_asset_multiline, ImageSource.create(R.drawable.imgly_icon_text_design_multiline)));

    // Order matters here too: the first item that is not a pipette supplies the default text
    // color, which is white with this list.
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_whiteColor, new ColorAsset(0xffffffff)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_grayColor, new ColorAsset(0xff7d7d7d)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_blackColor, new ColorAsset(0xff000000)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_lightBlueColor, new ColorAsset(0xff66ccff)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_blueColor, new ColorAsset(0xff6686ff)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_purpleColor, new ColorAsset(0xff8666ff)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_orchidColor, new ColorAsset(0xffbd67e3)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_pinkColor, new ColorAsset(0xffff65cb)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xffe75050)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_orangeColor, new ColorAsset(0xfff28855)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_goldColor, new ColorAsset(0xfffecc66)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_yellowColor, new ColorAsset(0xfffff763)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_oliveColor, new ColorAsset(0xffcbff65)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_greenColor, new ColorAsset(0xff9cef96)));
    colorList.add(new TextDesignColorItem(R.string.pesdk_common_title_aquamarinColor, new ColorAsset(0xff54ffea)));
  }

  @SuppressWarnings("unchecked")
  protected UiConfigTextDesign(Parcel in) {
    // The read order must mirror writeToParcel exactly: superclass state, layout list, color list,
    // text color, layout id.
    super(in);
    textDesignList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, TextDesignItem.class.getClassLoader());
    in.readList(colorList, ColorItem.class.getClassLoader());
    // readValue pairs with writeValue, so an unset (null) color stays null instead of turning into
    // 0.
    defaultTextColor = (Integer) in.readValue(Integer.class.getClassLoader());
    defaultLayoutId = in.readString();
  }
  //endregion

  @Override
  public boolean hasChanges() {
    // This config always reports no changes and no non-default values, whatever its lists contain.
    return false;
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  //region getter & Setter
  /**
   * You may set this if you overwrite the API item list. This allows a fast text color switch.
   * Per default the color are defined inside the {@link UiConfigTextDesign#colorList}, the default
   * color will be automatically the the first non pipette color item. Once you set this another value
   * it overwrite this default.
   *
   * @param textColor the color to be used as default text color
   */
  public UiConfigTextDesign setDefaultTextColor(int textColor){
    defaultTextColor = textColor;
    return this;
  }

  /**
   * The default text color when nothing was set before.
   */
  public int getDefaultTextColor() {
    if (defaultTextColor != null) {
      return defaultTextColor;
    }

    // Only reached when no explicit color was set. An empty list leaves nothing to derive a color
    // from, so this fails loudly.
    if (colorList.size() <= 0) {
      throw new RuntimeException("The UiConfigTextDesign.textColorList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)");
    }

    // Pipette items are skipped. Example: [pipette, white, gray] gives white. If every item is a
    // pipette, the loop ends on the last one and that item's color is used.
    ColorItem item = null;
    for (ColorItem c : colorList) {
      item = c;
      if (!(c instanceof ColorPipetteItem)) {
        break;
      }
    }

    // The result is cached in the field, so later calls return it even after the list is replaced.
    defaultTextColor = item.getData().getColor();
    return defaultTextColor;
  }

  /**
   * You may set this if you overwrite the API item list. This allows a fast layout selection.
   * Per default the layout are defined inside the {@link UiConfigTextDesign#textDesignList}, the default
   * layout will be automatically the first layout. Once you set a {@link String} id it overwrite this
   * default. Or you can set it to null to reactive the default item.
   *
   * @param layoutId the layout to be selected by default
   */
  public UiConfigTextDesign setDefaultLayoutId(String layoutId){
    defaultLayoutId = layoutId;
    return this;
  }

  public String getDefaultLayout() {
    if (defaultLayoutId != null) {
      return defaultLayoutId;
    }

    // Same rule as for the color: an empty list with no explicit id is an error.
    if (textDesignList.size() <= 0) {
      throw new RuntimeException("The UiConfigTextDesign.textDesignList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultLayoutId((String id)");
    }

    // The first entry's id is cached, so replacing the list later keeps the old default.
    defaultLayoutId = textDesignList.get(0).getId();

    return defaultLayoutId;
  }

  /**
   * This is the list of text colors.
   */
  public DataSourceArrayList<ColorItem> getTextColorList() {
    return colorList;
  }

  /**
   * Overwrites the complete List of {@link UiConfigTextDesign#getTextColorList()}.
   *
   * @param list the new list of color items.
   */
  public void setTextColorList(ArrayList<ColorItem> list) {
    // The existing list object is filled in place rather than the field being reassigned, so
    // references from getTextColorList stay the same object.
    colorList.set(list);
  }

  /**
   * Overwrites the complete List of {@link UiConfigTextDesign#getTextColorList()}.
   *
   * @param list the new list of color items.
   */
  public void setTextColorList(ColorItem... list) {
    // Varargs are wrapped as a list, which allows calls like setTextColorList(a, b, c).
    colorList.set(Arrays.asList(list));
  }

  /**
   * This is the list of text design layouts.
   */
  public DataSourceIdItemList<TextDesignItem> getTextDesignList() {
    return textDesignList;
  }

  /**
   * Overwrites the complete List of {@link UiConfigTextDesign#getTextDesignList()}.
   *
   * @param list the new list of text design items.
   */
  public void setTextDesignList(ArrayList<TextDesignItem> list) {
    // The existing layout list object is updated in place, so the object returned by
    // getTextDesignList stays the same.
    textDesignList.set(list);
  }

  /**
   * Overwrites the complete List of {@link UiConfigTextDesign#getTextDesignList()}.
   *
   * @param list the new list of text design items.
   */
  public void setTextDesignList(TextDesignItem... list) {
    textDesignList.set(Arrays.asList(list));
  }
  //endregion

  //region Parcelable

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The superclass writes first, because the Parcel constructor reads it back first.
    super.writeToParcel(dest, flags);
    dest.writeList(textDesignList);
    dest.writeList(colorList);
    // writeValue is used so that a null color can be stored.
    dest.writeValue(defaultTextColor);
    dest.writeString(defaultLayoutId);
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<UiConfigTextDesign> CREATOR = new Parcelable.Creator<UiConfigTextDesign>() {
    public UiConfigTextDesign createFromParcel(Parcel in) {
      return new UiConfigTextDesign(in);
    }

    public UiConfigTextDesign[] newArray(int size) {
      return new UiConfigTextDesign[size];
    }
  };
  //endregion

  enum Event {
    CONFIG_DIRTY
  }
}
