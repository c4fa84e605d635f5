// Stands in for androidx.databinding.DataBindingComponent, the interface the data binding compiler
// generates in each app build (ViewDataBinding's constructors and mapBindings name it). The app
// declares no instance binding adapters, so the generated interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
