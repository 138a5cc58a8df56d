/*
 * Describes one axis of a grid cell: whether its start is set, its span, its alignment and a
 * weight. resolveAlignment picks a concrete alignment when none was given.
 */
package layout;

import androidx.gridlayout.widget.GridLayout;

import grid.CellAlignment;

public final class LayoutSpec {
	public static final LayoutSpec UNDEFINED = GridLayout.spec(Integer.MIN_VALUE, 1, GridLayout.UNDEFINED_ALIGNMENT, 0f);

	public final boolean startDefined;
	public final Span span;
	public final CellAlignment alignment;
	public final float weight;

	public LayoutSpec(boolean startDefined, Span span, CellAlignment alignment, float weight) {
		this.startDefined = startDefined;
		this.span = span;
		this.alignment = alignment;
		this.weight = weight;
	}

	public final CellAlignment resolveAlignment(boolean horizontally) {
		CellAlignment alignment = this.alignment;
		if (alignment != GridLayout.UNDEFINED_ALIGNMENT) {
			// The alignment has been specified so just use it.
			return alignment;
		}
		// With no explicit alignment, zero weight picks o0 horizontally and t0 otherwise; any
		// nonzero weight, negative included, picks u0.
		if (weight == 0f) {
			return horizontally ? GridLayout.o0 : GridLayout.t0;
		}
		return GridLayout.u0;
	}

	@Override
	public final boolean equals(Object that) {
		if (this == that) {
			return true;
		}

		if (that == null || getClass() != that.getClass()) {
			return false;
		}

		final LayoutSpec spec = (LayoutSpec) that;
		// Only alignment and span are compared: startDefined and weight are ignored, so two specs
		// that differ only in weight are equal.
		if (!alignment.equals(spec.alignment)) {
			return false;
		}

		if (!span.equals(spec.span)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Combines span and alignment as 31 * span hash + alignment hash, the same fields equals
		// compares, so equal specs hash alike.
		int result = span.hashCode();
		result = 31 * result + alignment.hashCode();
		return result;
	}
}
