// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the Sticker tool configuration.
package ly.img.android.pesdk.ui.model.state;

public class UiConfigSticker {
    private Object[] stickerLists = new Object[0];

    public Object[] getStickerLists() {
        return stickerLists;
    }

    public void setStickerLists(Object[] stickerLists) {
        this.stickerLists = stickerLists;
    }
}
