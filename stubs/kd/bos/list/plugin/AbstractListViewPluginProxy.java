// Stand-in for the platform's class: the host tells the list's plug-ins of the exported file.
package kd.bos.list.plugin;

import kd.bos.form.events.ExportFileEvent;

public abstract class AbstractListViewPluginProxy {
	public abstract void fireAfterExportFile(ExportFileEvent event);
}
