/*
 * A consumer callback for a request result; it stores nothing and returns nothing.
 */
package app.ui.handlers;

import g.a.r.e_2;
import p.z;

public class ResultConsumer implements e_2 {

    public ResultConsumer(RequestOperation op) {

    }

    @Override
    public void accept(Object o) {
        z response = (z) o;
    }
}
