// Stand-in for the platform's class.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

public class FormShowParameter {
	private String caption;
	private String formId;
	private String pageId;
	private FormConfig formConfig;
	private final OpenStyle openStyle = new OpenStyle();
	private final Map<String, Object> customParams = new HashMap<>();

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public FormConfig getFormConfig() {
		return formConfig;
	}

	public void setFormConfig(FormConfig formConfig) {
		this.formConfig = formConfig;
	}

	public OpenStyle getOpenStyle() {
		return openStyle;
	}

	public Map<String, Object> getCustomParams() {
		return customParams;
	}

	public void setCustomParam(String key, Object value) {
		customParams.put(key, value);
	}
}
