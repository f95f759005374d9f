/*
 * Task type keys; updateClientId tags its upload task with TASK_UPDATE_CLIENT_ID.
 */
package com.quavafen.push;

public interface TaskConstants {

    interface ClientIdTaskKeys {
        String TASK_UPDATE_CLIENT_ID = "update_client_id";
    }

}
