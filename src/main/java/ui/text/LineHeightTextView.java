package ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.syrivik.bono_xunta.R;

import j.h1_2;

import navigation.ThemeUtils;
import theme.TextStyleables;

/**
 * Vista de texto que aplica el interlineado definido en la apariencia de texto
 * cuando se establece el estilo del texto.
 * <p>
 * La funcionalidad se desactiva especificando {@code false} en el atributo
 * {@link R.attr#textAppearanceLineHeightEnabled}.
 *
 * @see TypedArray
 * @see ThemeUtils
 * @see R.attr#textAppearanceLineHeightEnabled
 */
public final class LineHeightTextView extends h1_2 {
    /**
     * Obtiene el tamaño en píxeles de la primera dimensión válida que encuentre en el array.
     * Si no encuentra ninguna dimensión válida, devuelve {@code -1}.
     * <p>
     * Si el atributo del array es una referencia a un atributo del tema,
     * esta función intentará resolverla al valor final.
     *
     * @param context      Contexto utilizado para acceder a los recursos.
     * @param a            Array de atributos que se consultará.
     * @param attrs        Lista de índices de atributos a evaluar.
     * @return Dimensión expresada en píxeles si encuentra dimensiones válidas; de lo contrario, retorna {@code -1}.
     *
     * @see TypedArray#getValue(int, TypedValue)
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray a, int... attrs) {
        // r starts at -1 and the loop stops at the first attribute giving a non-negative size, so
        // earlier indices win; with no attrs or no match the result stays -1.
        int r = -1;
        for (int i = 0; i < attrs.length && r < 0; i++) {
            int attr = attrs[i];
            TypedValue value = new TypedValue();
            // A theme attribute reference can't be read as a dimension from this array, so
            // value.data, the referenced attribute id, is resolved against the context's theme.
            if (a.getValue(attr, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                int resourceId = value.data;
                TypedArray attributes = context
                        .getTheme()
                        .obtainStyledAttributes(new int[]{resourceId});
                r = attributes.getDimensionPixelSize(0, -1);
                // Recycled right after reading; the temporary array must not be used after this.
                attributes.recycle();
            } else {
                r = a.getDimensionPixelSize(attr, -1);
            }
        }
        return r;
    }

    /**
     * Aplica el estilo de texto y, si está habilitado en el tema, establece el interlineado
     * de la vista a través de {@link #setLineHeight(int)}.
     * El interlineado se actualiza únicamente si el estilo define un valor válido.
     *
     * @param context         Contexto de la aplicación.
     * @param resId           Recurso de estilo que se aplicará.
     * @see R.attr#textAppearanceLineHeightEnabled
     */
    @Override
    public final void setTextAppearance(Context context, int resId) {
        // Runs before the line height is read, so the value set below is the last one applied.
        super.setTextAppearance(context, resId);

        // Defaults to true, so the line height is applied unless the theme sets the attribute to
        // false.
        boolean lineHeightEnabled = ThemeUtils.getBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);

        if (lineHeightEnabled) {
            int[] attributes = TextStyleables.textAppearance;
            TypedArray ta = context.getTheme().obtainStyledAttributes(resId, attributes);
            // Indices 1 and 2 of TextStyleables.textAppearance are tried in that order.
            int lineHeight = resolveDimensionPixelSize(getContext(), ta, 1, 2);
            ta.recycle();
            // A negative result means neither attribute gave a size, so the current line height is
            // kept.
            if (lineHeight >= 0)
                setLineHeight(lineHeight);
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
