// Stand-in for the platform's class.
package kd.bos.list;

public class ListFilterParameter {
	private String qFilter;

	public String getQFilter() {
		return qFilter;
	}

	public void setQFilter(String qFilter) {
		this.qFilter = qFilter;
	}
}
