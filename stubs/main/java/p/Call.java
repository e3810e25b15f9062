// Stand-in for retrofit2.Call under the shrunk package p (real class name): the same holder as p.b_2.
package p;

public class Call<T> extends b_2<T> {
    public Call(retrofit2.Call<T> call) {
        super(call);
    }
}
