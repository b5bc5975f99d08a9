The request was refused.
