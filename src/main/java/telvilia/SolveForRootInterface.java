/*
 * One method that maps a double input to a double function value.
 */
package telvilia;

public interface SolveForRootInterface {
	public double calSolveForFunctionValue(double dVblValue);

}
