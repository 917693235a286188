// Stand-in for the androidx.databinding.DataBindingComponent interface that the data-binding
// compiler generates per app (empty: the app declares no instance binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
