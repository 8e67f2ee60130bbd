// Stand-in for the platform's class: shown forms become views found by page id; what it showed, activated and sent is kept.
package kd.bos.mvc.list;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.list.ListShowParameter;

public class ListView implements IFormView {
	private static final Map<String, IFormView> PAGES = new ConcurrentHashMap<>();
	private final FormShowParameter parameter;
	private IFormView mainView;
	private FormShowParameter shownParameter;
	private IFormView sentView;
	private boolean activated;

	public ListView(FormShowParameter parameter) {
		if (parameter.getPageId() == null) {
			parameter.setPageId(UUID.randomUUID().toString());
		}
		this.parameter = parameter;
		PAGES.put(parameter.getPageId(), this);
	}

	public String getBillFormId() {
		return ((ListShowParameter) parameter).getBillFormId();
	}

	@Override
	public FormShowParameter getFormShowParameter() {
		return parameter;
	}

	@Override
	public IFormView getMainView() {
		return mainView;
	}

	public void setMainView(IFormView mainView) {
		this.mainView = mainView;
	}

	@Override
	public String getPageId() {
		return parameter.getPageId();
	}

	@Override
	public void showForm(FormShowParameter parameter) {
		shownParameter = parameter;
		new ListView(parameter);
	}

	public FormShowParameter getShownParameter() {
		return shownParameter;
	}

	@Override
	public IFormView getViewNoPlugin(String pageId) {
		return PAGES.get(pageId);
	}

	@Override
	public void activate() {
		activated = true;
	}

	public boolean isActivated() {
		return activated;
	}

	@Override
	public void sendFormAction(IFormView view) {
		sentView = view;
	}

	public IFormView getSentView() {
		return sentView;
	}
}
