/*
 * Describes what a solo album view offers: whether comments show, which drop-down entries and
 * action bar buttons appear, and an optional image list. Instances are built through
 * SoloImageViewConfigurationBuilder, which adds to the lists returned by the getters. A
 * configuration can be passed on as a Parcelable or as a Serializable.
 */
package co.eldador.app.newLayout.soloAlbumView;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.fokoud.models.File;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SoloAlbumViewConfiguration implements Parcelable, Serializable {
    private boolean showComments;
    /**
     * Field initialisers run for every constructor, the Parcel one included, so both lists start
     * empty rather than null. They keep entries in insertion order, duplicates included.
     */
    private List<DropDownMenuItem> dropDownMenuItems=new ArrayList<>();
    private List<ActionBarItem> actionBarItems = new ArrayList<>();
    /**
     * Null until setImages is called.
     */
    private List<File> mImages;

    public SoloAlbumViewConfiguration() {

    }

    /**
     * Reads only the comments flag written by writeToParcel; the lists come from the field
     * initialisers and the images stay null.
     */
    protected SoloAlbumViewConfiguration(Parcel in) {
        showComments = in.readByte() != 0;
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes this configuration; the builder
     * relies on that.
     */
    public List<DropDownMenuItem> getDropDownMenuItems() {
        return dropDownMenuItems;
    }

    private void setDropDownMenuItems(List<DropDownMenuItem> dropDownMenuItems) {
        this.dropDownMenuItems = dropDownMenuItems;
    }

    public List<ActionBarItem> getActionBarItems() {
        return actionBarItems;
    }

    private void setActionBarItems(List<ActionBarItem> actionBarItems) {
        this.actionBarItems = actionBarItems;
    }

    public boolean isShowComments() {
        return showComments;
    }

    private void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    public List<File> getImages() {
        return mImages;
    }

    public void setImages(List<File> images) {
        mImages = images;
    }

    /**
     * Wraps one configuration from the start, and every call mutates it. build returns that same
     * instance, so calls on the builder after build still change the returned object.
     */
    public static class SoloImageViewConfigurationBuilder{
        private final SoloAlbumViewConfiguration soloAlbumViewConfiguration;
        public SoloImageViewConfigurationBuilder (){
            soloAlbumViewConfiguration=new SoloAlbumViewConfiguration();
        }

        public SoloImageViewConfigurationBuilder addDropDownMenuItem(DropDownMenuItem dropDownMenuItem){
            soloAlbumViewConfiguration.getDropDownMenuItems().add(dropDownMenuItem);
            return this;
        }
        public SoloImageViewConfigurationBuilder addActionBarItem(ActionBarItem actionBarItem){
            soloAlbumViewConfiguration.getActionBarItems().add(actionBarItem);
            return this;
        }

        public SoloImageViewConfigurationBuilder enableComments(){
            soloAlbumViewConfiguration.setShowComments(true);
            return this;
        }
        /**
         * Comments are already off in a new configuration, so this has an effect only after
         * enableComments.
         */
        public SoloImageViewConfigurationBuilder disableComments(){
            soloAlbumViewConfiguration.setShowComments(false);
            return this;
        }
        public SoloAlbumViewConfiguration build(){
            return soloAlbumViewConfiguration;
        }

        public List<File> getImages() {
            return  soloAlbumViewConfiguration.getImages();
        }


        public SoloImageViewConfigurationBuilder setImages(List<File> images) {
            soloAlbumViewConfiguration.setImages(images);

          return this;
        }
        /**
         * Creates a fresh builder and ignores this builder's state. It returns a configuration
         * with LIKE then VIEWERS in the action bar, EDIT then MARKUP in the drop-down, and
         * comments on.
         */
        public SoloAlbumViewConfiguration getDefaultConfiguration (){
            SoloAlbumViewConfiguration.SoloImageViewConfigurationBuilder builder = new SoloAlbumViewConfiguration.SoloImageViewConfigurationBuilder();
            return builder.addActionBarItem(ActionBarItem.LIKE)
                    .addActionBarItem(ActionBarItem.VIEWERS)
                    .addDropDownMenuItem(SoloAlbumViewConfiguration.DropDownMenuItem.EDIT)
                    .addDropDownMenuItem(SoloAlbumViewConfiguration.DropDownMenuItem.MARKUP)
                    .enableComments().build();
        }
    }

    public static final Creator<SoloAlbumViewConfiguration> CREATOR = new Creator<SoloAlbumViewConfiguration>() {
        @Override
        public SoloAlbumViewConfiguration createFromParcel(Parcel in) {
            return new SoloAlbumViewConfiguration(in);
        }

        @Override
        public SoloAlbumViewConfiguration[] newArray(int size) {
            return new SoloAlbumViewConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // One byte, 1 when comments show and 0 otherwise, matching the read in the Parcel
        // constructor.
        parcel.writeByte((byte) (showComments ? 1 : 0));
    }

    public enum DropDownMenuItem {
        REPOST,
        EDIT,
        MARKUP,
        SHARE
    }

    public enum ActionBarItem {
        DOWNLOAD,
        LIKE,
        COMMENT,
        VIEWERS
    }
}
