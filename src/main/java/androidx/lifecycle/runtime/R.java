package androidx.lifecycle.runtime;

/**
 * Resource IDs.
 */
public final class R {
  private R() {}

  public static final class id {
    public static int view_tree_lifecycle_owner = 0x7f0a072f;

    private id() {}
  }
}
