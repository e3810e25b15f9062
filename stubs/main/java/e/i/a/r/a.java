// Stands for com.hjq.toast.style.BlackToastStyle (Toaster library): the default style (system gravity)
package e.i.a.r;

public class a {
    public int gravity;
    public int xOffset;
    public int yOffset;
}
