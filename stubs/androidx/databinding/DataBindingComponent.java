// Stand-in for the data binding runtime (no registry serves it here): the binding component type
// that the generated code passes along. The app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
