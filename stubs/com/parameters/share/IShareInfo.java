// Stand-in for the 37 SDK's share content type (outside code).
package com.parameters.share;

public interface IShareInfo {
}
