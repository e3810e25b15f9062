// Stand-in for androidx.lifecycle.MutableLiveData (R8 name d.q.r); members as in d.q.MutableLiveData.
package d.q;

public class r<T> extends MutableLiveData<T> {
}
