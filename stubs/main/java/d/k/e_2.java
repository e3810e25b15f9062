// Stands for androidx.databinding.DataBindingComponent (databinding runtime, not served)
package d.k;

public interface e_2 {
}
