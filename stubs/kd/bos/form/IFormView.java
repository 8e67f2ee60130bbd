// Stand-in for the platform's class: the members that the export operations call.
package kd.bos.form;

public interface IFormView {
	FormShowParameter getFormShowParameter();

	IFormView getMainView();

	String getPageId();

	void showForm(FormShowParameter parameter);

	IFormView getViewNoPlugin(String pageId);

	void activate();

	void sendFormAction(IFormView view);
}
