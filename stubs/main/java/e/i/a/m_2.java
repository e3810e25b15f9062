// Stands for com.hjq.toast.ToastParams (Toaster library): the text and style of one toast
package e.i.a;

public class m_2 {
    /** text */
    public CharSequence a;
    /** style */
    public e.i.a.r.a c;
}
