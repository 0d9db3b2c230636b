// Stand-in for the QQ sign-in service's UiError (com.tencent.tauth): a sign-in failure, never
// raised here.
package com.tencent.tauth;

public class UiError {
}
