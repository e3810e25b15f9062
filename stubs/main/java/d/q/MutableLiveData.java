// Stand-in for androidx.lifecycle.MutableLiveData (half-restored R8 name d.q.MutableLiveData):
// j = setValue, g = postValue, d = observe, i = removeObservers.
package d.q;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public void j(T value) {
        setValue(value);
    }

    public void g(T value) {
        postValue(value);
    }

    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void i(LifecycleOwner owner) {
        removeObservers(owner);
    }
}
