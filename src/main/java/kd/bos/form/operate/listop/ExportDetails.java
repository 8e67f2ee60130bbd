/*
 * Opens a list of export log records for the current entity and user, instead of running an
 * export. invokeOperation first confirms the operation exists, then resolves a display name and
 * builds a list show parameter over the export log form. buildListFilterParameter restricts the
 * list to the current entity and user, and injectParentShowParameter adds the parent entity id.
 * The list then opens as a modal dialog, or in a main-window tab that is reused across calls.
 */
package kd.bos.form.operate.listop;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.operate.DefaultDynamicFormOperate;
import kd.bos.list.ListFilterParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.bos.svc.util.OpExistChecker;

public class ExportDetails extends DefaultDynamicFormOperate {

	@Override
	public boolean needSelectData() {
		// Returning false lets the operation run with no rows selected.
		return false;
	}

	@Override
	public OperationResult invokeOperation() {
		Boolean opExist = OpExistChecker.check(getEntityId(), getType(), getView());
		// If the check fails, nothing is opened and the method returns null.
		if (!opExist) {
			return null;
		}
		String mainEntityDisplayName = getView().getFormShowParameter().getCaption();
		// A blank caption on the show parameter falls back to the localized caption from the form
		// configuration.
		if (StringUtils.isBlank(mainEntityDisplayName)) {
			mainEntityDisplayName = getView().getFormShowParameter().getFormConfig().getCaption().getLocaleValue();
		}
		ListShowParameter showParameter = new ListShowParameter();
		// The localized pattern's %s is filled with the display name to form the window title.
		showParameter.setCaption(String.format(ResManager.loadKDString("%s导出结果", "ExportDetails_1", "bos-export"), mainEntityDisplayName));
        showParameter.setFormId("bos_list");
		showParameter.setBillFormId("bos_exportlog");
		showParameter.setListFilterParameter(buildListFilterParameter(mainEntityDisplayName));
		showParameter.setCustomParam("MainEntityDisplayName", mainEntityDisplayName);
		// Only a list view supplies a bill form id, so other views omit souceEntityNum.
		if (this.getView() instanceof ListView) {
			showParameter.setCustomParam("souceEntityNum", ((ListView) this.getView()).getBillFormId());
		}
		showParameter.setCustomParam("RealPermissionEntityId", getRealPermissionEntityId());
		injectParentShowParameter(showParameter);
		IFormView view = this.getView();
		IFormView mainView = view.getMainView();
		// With no main view, or when this view is itself the main view, there is no tab to reuse,
		// so the list opens as a modal dialog.
		if (mainView == null || mainView.getPageId().equals(view.getPageId())) {
			showParameter.getOpenStyle().setShowType(ShowType.Modal);
			view.showForm(showParameter);
		} else {
			// The page id is derived only from the two page ids: for example, current page "A" and
			// main page "B" give "bos_exportlogAB". Repeated calls from the same pair therefore
			// target the same tab.
			String exportlogPageId = "bos_exportlog" + getView().getPageId() + getView().getMainView().getPageId();
			showParameter.setPageId(exportlogPageId);
			IFormView exportlogFormView = getView().getViewNoPlugin(exportlogPageId);
			if (exportlogFormView == null) {
				showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
				getView().showForm(showParameter);
			} else {
				// An existing tab is brought forward, and the form action is sent instead of
				// opening a duplicate tab.
				exportlogFormView.activate();
				getView().sendFormAction(exportlogFormView);
			}
		}
		return null;
	}

	private void injectParentShowParameter(ListShowParameter listShowParameter) {
		listShowParameter.setCustomParam("ParentEntityId", getEntityId());
    }

	private ListFilterParameter buildListFilterParameter(String mainEntityDisplayName) {
		String userIdStr = RequestContext.get().getUserId();
		// Long.parseLong throws NumberFormatException if the request's user id is not numeric.
		Long userId = Long.parseLong(userIdStr);
		// Both conditions must hold, so users only see log rows for this entity that they created
		// themselves.
		QFilter filter = new  QFilter("sourceobj","=",getEntityId())
				.and("creator", "=", userId);
		ListFilterParameter listFilterParameter = new ListFilterParameter();
		// The filter is passed to the list in serialized string form.
		listFilterParameter.setQFilter(filter.toSerializedString());
        return listFilterParameter;
    }

}
