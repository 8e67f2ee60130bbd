// Stand-in for the platform's class.
package kd.bos.form;

public enum ShowType {
	Modal, MainNewTabPage
}
