// Stand-in for the platform's class.
package kd.bos.entity.operate.result;

public class OperationResult {
}
