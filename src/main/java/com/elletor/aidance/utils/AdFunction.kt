/*
 * Declares an empty class named AdFunction with no members or behavior.
 */
package com.elletor.aidance.utils

class AdFunction{

}
