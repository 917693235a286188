/*
 * Keeps an ordered list of editor assets, capped at ten, along with a split-mode flag. Each
 * removal path calls willDestroyAsset on an asset before dropping it from the list. Index-based
 * reads, writes and removals throw IndexOutOfBoundsException for any index outside 0 to getCount()
 * minus one.
 */
package am.planogr.planogram.editor.data;

import am.planogr.planogram.editor.model.EditorAsset;

import java.util.ArrayList;
import java.util.List;

// holds the editor's assets, up to maxAllowedAsset() of them
public class EditorDataProvider {

    private boolean isSplitMode;
    private ArrayList<EditorAsset> editorAssets = new ArrayList<>();

    public boolean isSplitMode() {
        return isSplitMode;
    }

    public void setSplitMode(boolean splitMode) {
        isSplitMode = splitMode;
    }

    public void removeAssetAt(int index) {

        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        // willDestroyAsset runs while the asset is still in the list, and only then is it removed.
        editorAssets.get(index).willDestroyAsset();
        editorAssets.remove(index);
    }

    public void removeAllAssets() {
        for (int i=0; i<editorAssets.size(); i++) {
            editorAssets.get(i).willDestroyAsset();
        }

        editorAssets.clear();
    }

    public void addAssets(List<EditorAsset> assets) {
        // The add is all or nothing. With 8 assets held and 3 offered, 8 + 3 = 11 exceeds 10, so
        // none are added and the caller gets no signal.
        if (!hasSpaceForAsset(assets.size())) return;
        editorAssets.addAll(assets);
    }

    public int getCount() {
        return editorAssets.size();
    }

    public EditorAsset getItem(int index) {
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        return editorAssets.get(index);
    }

    public EditorAsset setItem(int index, EditorAsset asset) {
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        // Returns the asset that was replaced, as List.set does. The replaced asset does not get
        // willDestroyAsset.
        return editorAssets.set(index, asset);
    }

    public boolean hasSpaceForAsset(int addCount) {
        if (getCount() + addCount > maxAllowedAsset()) return false;
        return true;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public ArrayList<EditorAsset> getAssets() { return this.editorAssets; }

    private int remainingSpaceForAssets() {
        return Math.max(0, maxAllowedAsset() - getCount());
    }

    public int maxAllowedAsset() {
        return 10;
    }
}
