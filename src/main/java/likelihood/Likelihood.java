/*
 * Four-level scale from ALWAYS to NEVER, with UNKNOWN and MAYBE between.
 */
package likelihood;

public enum Likelihood {

  ALWAYS,

  UNKNOWN,

  MAYBE,

  NEVER;
}
