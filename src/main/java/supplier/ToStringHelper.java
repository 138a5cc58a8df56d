/*
 * Renders name{key=value, ...} from a singly linked list of NamedValue nodes. The list starts
 * after head, a sentinel that is never printed; tail starts at head.
 */
package supplier;

import java.util.Arrays;

import text.NamedValue;

public final class ToStringHelper {
	public final String name;
	public final NamedValue head = new NamedValue();
	public NamedValue tail = head;

	public ToStringHelper(String className) {
		this.name = className;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder(32).append(name).append('{');
		String separator = "";

		// Walks from head.next until a null link; with no nodes the result is just name{}.
		for (NamedValue current = (NamedValue) head.next; current != null; current = (NamedValue) current.next) {
			String key = null;

			Object value = current.value;
			builder.append(separator);
			// A node with a null name prints only its value, without "key=".
			if ((key = (String) current.name) != null) {
				builder.append(key).append('=');
			}

			// Arrays print by contents: int[]{1,2} wrapped becomes "[[1, 2]]", and dropping the
			// outer brackets leaves "[1, 2]".
			if (value != null && value.getClass().isArray()) {
				Object[] objectArray = {value};
				String arrayString = Arrays.deepToString(objectArray);
				builder.append(arrayString, 1, arrayString.length() - 1);
			} else {
				builder.append(value);
			}

			// Set after the first node, so no separator comes before the first entry.
			separator = ", ";
		}

		builder.append('}');
		return builder.toString();
	}
}
