// PLACEHOLDER (issue 7): compile-only
package com.tencent.mm.opensdk.modelbase;
public abstract class BaseReq {
}
