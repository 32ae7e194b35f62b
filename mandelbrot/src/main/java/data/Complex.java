/*
 * Holds a mutable complex number with double parts. Addition and multiplication come in two forms:
 * the static ones build a new value and leave both inputs unchanged, while the instance ones
 * overwrite this value and return it so calls can chain.
 */
package data;

public class Complex {
	private double realPart, imaginaryPart;

	public Complex() { this(0,0); }
	
	public Complex(double realPart, double imaginaryPart) {
		this.realPart = realPart;
		this.imaginaryPart = imaginaryPart;
	}
	
	public Complex(Complex other) {
		this(other.realPart, other.imaginaryPart);
	}
	
	protected Complex clone() {
		return new Complex(this);
	}
	
	public boolean equals(Object o) {
		return realPart == ((Complex)o).realPart && imaginaryPart == ((Complex)o).imaginaryPart;
	}
	
	public String toString() {
		return realPart + " + " + imaginaryPart + "i";
	}

	public double getRealPart() {
		return realPart;
	}

	public double getImaginaryPart() {
		return imaginaryPart;
	}

	public static Complex add(Complex a, Complex b) {
		return new Complex(a.realPart + b.realPart, a.imaginaryPart + b.imaginaryPart);
	}
	
	public Complex add(Complex c) {
		realPart = realPart + c.realPart;
		imaginaryPart = imaginaryPart + c.imaginaryPart;
		return this;
	}
	
	public static Complex mult(Complex a, Complex b) {
		return new Complex(a.realPart * b.realPart - a.imaginaryPart * b.imaginaryPart, a.realPart * b.imaginaryPart + a.imaginaryPart * b.realPart);
	}
	
	/**
	 * The product goes into a temporary first, because writing realPart before the imaginary part
	 * is computed would corrupt the second formula.
	 */
	public Complex mult(Complex c) {
		Complex a = Complex.mult(this, c);
		realPart = a.realPart;
		imaginaryPart = a.imaginaryPart;
		return this;
	}

}
