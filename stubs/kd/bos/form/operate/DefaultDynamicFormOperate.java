// Stand-in for the platform's class: the platform hands it view, entity id and operation key.
package kd.bos.form.operate;

import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;

public class DefaultDynamicFormOperate {
	private IFormView view;
	private String entityId;
	private String type;

	public boolean needSelectData() {
		return true;
	}

	public OperationResult invokeOperation() {
		return null;
	}

	public IFormView getView() {
		return view;
	}

	public void setView(IFormView view) {
		this.view = view;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRealPermissionEntityId() {
		return entityId;
	}
}
