/*
 * TaskRecordBase subclass with no members, base of MultiTask and SimpleResult.
 */
package app.task;

import app.record.TaskRecordBase;

public class TaskBase extends TaskRecordBase {
}
