/*
 * Three no-argument hooks a simulation implements: initializeSim, runRep and report.
 */
package telvilia;

public interface SimInterface {
	public void initializeSim();
	public void runRep();
	public void report();
}
