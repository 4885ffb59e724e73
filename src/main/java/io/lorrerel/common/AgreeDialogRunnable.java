/*
 * Runs on the UI thread to build the agreement dialog from the flow's shared state and show it.
 * AgreeInfoListener receives the user's answer.
 */
package io.lorrerel.common;

class AgreeDialogRunnable implements Runnable {

    final AgreeFlowListener flow;

    AgreeDialogRunnable(AgreeFlowListener flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        AgreeDialog dialog = new AgreeDialog(flow.lorreRel.graphQLRequest, flow.activity, flow.lorreRel.projectId,
                flow.lorreRel.store, flow.builder, new AgreeInfoListener(this));

        dialog.show();
    }
}
