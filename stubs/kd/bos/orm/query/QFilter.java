// Stand-in for the platform's class: conditions joined by AND.
package kd.bos.orm.query;

public class QFilter {
	private final StringBuilder text = new StringBuilder();

	public QFilter(String property, String compare, Object value) {
		append(property, compare, value);
	}

	public QFilter and(String property, String compare, Object value) {
		text.append(" AND ");
		return append(property, compare, value);
	}

	private QFilter append(String property, String compare, Object value) {
		text.append(property).append(' ').append(compare).append(' ');
		text.append(value instanceof String ? "'" + value + "'" : value);
		return this;
	}

	public String toSerializedString() {
		return text.toString();
	}
}
