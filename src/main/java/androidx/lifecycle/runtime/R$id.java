/*
 * Holds a generated integer resource ID constant for view_tree_lifecycle_owner.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int view_tree_lifecycle_owner = 2131362729;
}
