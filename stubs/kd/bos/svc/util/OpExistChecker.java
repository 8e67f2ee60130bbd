// Stand-in for the platform's class: an entity has an operation when both are named.
package kd.bos.svc.util;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;

public class OpExistChecker {
	public static boolean check(String entityId, String operationKey, IFormView view) {
		return !StringUtils.isBlank(entityId) && !StringUtils.isBlank(operationKey);
	}
}
