// Stand-in for the platform's class: the signed-in context of the current thread (sign-in is not rebuilt).
package kd.bos.context;

public class RequestContext {
	private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();
	private String userId;
	private String tenantId;
	private String accountId;

	public static RequestContext get() {
		return CURRENT.get();
	}

	public static RequestContext getOrCreate() {
		if (CURRENT.get() == null) {
			CURRENT.set(new RequestContext());
		}
		return CURRENT.get();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
